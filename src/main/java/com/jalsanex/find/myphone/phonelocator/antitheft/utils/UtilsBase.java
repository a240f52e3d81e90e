/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.utils;

public abstract class UtilsBase {
}
