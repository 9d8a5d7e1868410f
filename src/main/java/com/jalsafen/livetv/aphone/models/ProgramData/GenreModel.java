/*
 * Empty Serializable class with no fields, so it carries no data.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import java.io.Serializable;

public class GenreModel  implements Serializable{
}
