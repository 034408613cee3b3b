package com.zenrino.pgbackend.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a BaseMessagesHandler (any visibility, one message parameter) that receives
 * the incoming messages of that parameter's type for the handler's domain and peer id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageHandlerTag {
}
