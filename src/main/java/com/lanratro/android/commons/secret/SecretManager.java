package com.lanratro.android.commons.secret;

import com.lanratro.android.commons.storage.TypedStorage;

import java.lang.reflect.Type;

/**
 * The store the account and its token are kept in.
 */
public interface SecretManager {
  <T> TypedStorage.Store<T> forType(Type type);
}
