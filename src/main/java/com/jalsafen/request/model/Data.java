package com.jalsafen.request.model;

import java.io.Serializable;

/**
 * Base of every response model: the "data" object of the server's envelope.
 */
public class Data implements Serializable {
}
