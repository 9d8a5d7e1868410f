/*
 * Empty class with no fields, so no values are kept inside it.
 */
package com.jalsafen.livetv.aphone.models.initModel;

public class AcrSdk {
}
