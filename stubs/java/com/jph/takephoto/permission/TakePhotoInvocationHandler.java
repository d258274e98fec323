// Stand-in for TakePhoto's TakePhotoInvocationHandler: wraps a TakePhoto in a proxy that passes every call straight on (no permission checks here).
package com.jph.takephoto.permission;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private Object delegate;

    public static TakePhotoInvocationHandler of(Activity activity) {
        return new TakePhotoInvocationHandler();
    }

    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
