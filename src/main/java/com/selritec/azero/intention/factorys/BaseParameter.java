/*
 * Empty abstract base that lets Command and AlarmCommand hold any factory's parameter object.
 */
package com.selritec.azero.intention.factorys;

public abstract class BaseParameter {
}
