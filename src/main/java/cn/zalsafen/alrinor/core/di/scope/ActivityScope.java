package cn.zalsafen.alrinor.core.di.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per activity component.
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}
