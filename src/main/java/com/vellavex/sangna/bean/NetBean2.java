/*
 * Same envelope as NetBean, but carrying a single typed object.
 */
package com.vellavex.sangna.bean;

public class NetBean2<T> {

    public T data;
    public int result;
}
