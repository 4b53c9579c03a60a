/*
 * Base for builders that pack their own settings into a request of type T.
 */
package com.pax.poslink.base;

public abstract class BaseRequest<T> {

    /**
     * 打包包内请求对象
     */
    protected abstract T pack();
}
