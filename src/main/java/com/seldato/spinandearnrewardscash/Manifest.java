package com.seldato.spinandearnrewardscash;

/**
     * Automatically generated file. DO NOT MODIFY
     */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.seldato.spinandearnrewardscash.permission.C2D_MESSAGE";
    }
}
