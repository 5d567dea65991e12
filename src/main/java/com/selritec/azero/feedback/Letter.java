/*
 * Declares no methods; AccountLetter and OrdinaryLetter implement it as a common type.
 */
package com.selritec.azero.feedback;

public interface Letter {
}
