/*
 * Two constants, MALE and FEMALE, with no fields or behaviour of their own.
 */
package com.jalsafen.request.model;

public enum Gender {
    MALE,
    FEMALE
}
