/*
 * Loads the stored account once, when it is constructed, and keeps it in memory. account and
 * getAccessToken read that copy, while setAccount updates the copy, then the store, then every
 * listener in turn. clearAccount is setAccount with null, which removes the stored key. The alias
 * methods at the end forward to the main ones.
 */
package com.lanratro.android.data.account;

import com.lanratro.android.commons.secret.SecretManager;
import com.lanratro.android.commons.storage.TypedStorage;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.useragent.AuthInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the logged-in account in secret storage and tells its listeners when it changes.
 */
public class AccountManager implements AuthInterceptor.AccessTokenProvider {
  private static final String KEY = "account";

  private final TypedStorage.Store<Account> store;
  /**
   * A copy-on-write list lets a listener add or remove listeners while it is being notified
   * without breaking the loop.
   */
  private final List<OnAccountChangedListener> listeners = new CopyOnWriteArrayList<>();
  private Account account;

  public AccountManager(SecretManager secretManager) {
    store = secretManager.forType(Account.class);
    account = store.get(KEY).orNull();
  }

  public Account account() {
    return account;
  }

  public boolean hasAccount() {
    return account != null;
  }

  public boolean isLoggedIn() {
    return hasAccount();
  }

  @Override
  public String getAccessToken() {
    return account == null ? null : account.getAccessToken();
  }

  /** Saves the account a login answered with. */
  public void setAccount(Account newAccount) {
    Account oldAccount = account;
    account = newAccount;
    // Memory is updated before the store and the listeners, so a listener that calls account()
    // sees the new value.
    store.put(KEY, newAccount);
    for (OnAccountChangedListener listener : listeners) {
      // Listeners are called even when nothing changed, including a change from null to null.
      listener.onAccountChanged(oldAccount, newAccount);
    }
  }

  public void clearAccount() {
    setAccount(null);
  }

  public void addListener(OnAccountChangedListener listener) {
    listeners.add(listener);
  }

  public void removeListener(OnAccountChangedListener listener) {
    listeners.remove(listener);
  }

  public interface OnAccountChangedListener {
    void onAccountChanged(Account oldAccount, Account newAccount);
  }

  // The names later screens use for the members above.

  public boolean isLogin() {
    return isLoggedIn();
  }

  public void addAccountChangeListener(OnAccountChangedListener listener) {
    addListener(listener);
  }

  public void removeAccountChangeListener(OnAccountChangedListener listener) {
    removeListener(listener);
  }

  public interface AccountChangeListener extends OnAccountChangedListener {
  }
}
