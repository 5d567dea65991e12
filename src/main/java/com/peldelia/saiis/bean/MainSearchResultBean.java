/*
 * Declares an empty class with no fields or methods.
 */
package com.peldelia.saiis.bean;

public class MainSearchResultBean {
}
