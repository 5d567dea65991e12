/*
 * Common contract of the light factories, each of which builds a Command; AlarmCommandFactory
 * returns AlarmCommand instead.
 */
package com.selritec.azero.intention.factorys;

public interface CommandFactory {
    Command assembleCommand();
}
