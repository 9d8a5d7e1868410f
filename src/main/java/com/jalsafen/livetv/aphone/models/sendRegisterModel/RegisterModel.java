package com.jalsafen.livetv.aphone.models.sendRegisterModel;

import com.jalsafen.request.model.Data;

/**
 * Response model for register API
 */
public class RegisterModel extends Data {
}
