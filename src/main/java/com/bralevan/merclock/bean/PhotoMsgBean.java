/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.bralevan.merclock.bean;

public class PhotoMsgBean {
}
