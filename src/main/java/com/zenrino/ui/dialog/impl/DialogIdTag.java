package com.zenrino.ui.dialog.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The dialog id of a presenter or dialog container class: the key of the dialog container
 * factory and of the view factory (layout).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DialogIdTag {
    String value();
}
