/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.bumptech.glide.load.resource.bitmap;

public abstract class l_2 {

}
