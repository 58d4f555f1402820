// Stand-in for dagger-android-support 2.23 (dagger.android.support.HasSupportFragmentInjector),
// whose served jar is built on the old support-library Fragment: the same contract over androidx,
// an object that provides the injector for its androidx Fragments.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
