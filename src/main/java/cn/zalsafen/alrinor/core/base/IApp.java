package cn.zalsafen.alrinor.core.base;

/**
 * Marks the application class of an app built on core (see BaseApplication).
 */
public interface IApp {
}
