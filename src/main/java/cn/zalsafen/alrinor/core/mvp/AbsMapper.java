package cn.zalsafen.alrinor.core.mvp;

/**
 * Converts between a stored/transport form S and the form T the code works with.
 */
public abstract class AbsMapper<S, T> {

    public abstract T transform(S source);

    public abstract S reverseTransform(T target);
}
