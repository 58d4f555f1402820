/*
 * Builds the Dagger graph for the example. The root component adds AndroidInjectionModule and a
 * map from each page class to that page's injector factory, so dagger.android can find a page by
 * its class and inject it. Pages binds one factory for each subcomponent.
 */
package cn.zalsafen.alrinor.example;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injects the example Application's activity injector; each page gets its own injector
 * (what @ContributesAndroidInjector would generate, written out so dagger-compiler is the one
 * annotation processor).
 */
@Component(modules = {AndroidInjectionModule.class, ExampleComponent.Pages.class})
public interface ExampleComponent {
    // Fills the Application's injected fields. ExampleApp calls it once from onCreate.
    void inject(ExampleApp app);

    // To add a page, list its subcomponent here so its Factory can be bound, and add a @Binds
    // entry below that puts that Factory in the map under the page's class.
    @Module(subcomponents = {ExampleActivityInjector.class, ExampleOrderActivityInjector.class,
            ExampleShoppingFragmentInjector.class})
    abstract class Pages {
        // The ClassKey must be the page's exact runtime class, because dagger.android looks up the
        // factory by that class.
        @Binds
        @IntoMap
        @ClassKey(ExampleActivity.class)
        abstract AndroidInjector.Factory<?> exampleActivity(ExampleActivityInjector.Factory factory);

        @Binds
        @IntoMap
        @ClassKey(ExampleOrderActivity.class)
        abstract AndroidInjector.Factory<?> exampleOrderActivity(ExampleOrderActivityInjector.Factory factory);

        @Binds
        @IntoMap
        @ClassKey(ExampleShoppingFragment.class)
        abstract AndroidInjector.Factory<?> exampleShoppingFragment(ExampleShoppingFragmentInjector.Factory factory);
    }

    @Subcomponent
    interface ExampleActivityInjector extends AndroidInjector<ExampleActivity> {
        /**
         * An empty Factory is enough: Dagger generates one that builds this injector for a given
         * ExampleActivity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExampleActivity> {
        }
    }

    @Subcomponent
    interface ExampleOrderActivityInjector extends AndroidInjector<ExampleOrderActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExampleOrderActivity> {
        }
    }

    @Subcomponent
    interface ExampleShoppingFragmentInjector extends AndroidInjector<ExampleShoppingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExampleShoppingFragment> {
        }
    }
}
