/*
 * Declares the gender values, of which FEMALE is the only constant.
 */
package com.obtavo.android.ezeengage.types;

public enum Gender {
    FEMALE
}
