// Stand-in for dagger-android-support 2.23 (dagger.android.support.AndroidSupportInjection), whose
// served jar is built on the old support-library Fragment: injects an androidx Fragment with the
// injector of the nearest holder - a parent fragment, else its activity, else the application -
// that implements HasSupportFragmentInjector.
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        HasSupportFragmentInjector holder = findHolder(fragment);
        AndroidInjector<Fragment> injector = holder.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(holder.getClass().getName() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector findHolder(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getName());
    }
}
