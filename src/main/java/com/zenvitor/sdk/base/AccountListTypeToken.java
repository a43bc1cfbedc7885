package com.zenvitor.sdk.base;

import com.google.gson.reflect.TypeToken;
import com.zenvitor.sdk.model.response.UserInfo;

import java.util.List;

/**
 * The stored account list's Gson type.
 */
class AccountListTypeToken extends TypeToken<List<UserInfo>> {
}
