/*
 * Stand-in for the scan-credit service's client library (com.attribute.udbclient), which cannot be
 * had here. It does the counting itself, locally: a signed-in account gets ATTEMPTS_FOR_DAY free
 * scans a day and one bonus of as many a day; Consume and UseBonus take from them and fail when
 * nothing is left; the next day resets both. Counts are kept per account in the app's preferences.
 */
package com.attribute.udbclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.attribute.udbclient.errors.ClientError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStateKt;
import translatephoto.stubs.CurrentApplication;

public class AUDBClient {

    private static final AUDBClient INSTANCE = new AUDBClient();

    private final List<ClientMainResponder> mainResponders = new ArrayList<>();
    private final List<ClientEventResponder> eventResponders = new ArrayList<>();
    private String account;

    public static AUDBClient Instance() {
        return INSTANCE;
    }

    /** Signs the client in with the account, or out with null. */
    public static void UpdateAccount(GoogleSignInAccount googleAccount) {
        INSTANCE.account = googleAccount == null ? null : googleAccount.getId();
        if (INSTANCE.account != null) INSTANCE.resetIfNewDay();
    }

    public void AddMainResponder(ClientMainResponder responder) {
        mainResponders.add(responder);
    }

    public void AddEventResponder(ClientEventResponder responder) {
        eventResponders.add(responder);
    }

    public boolean GetLibraryIsReady() {
        return account != null;
    }

    public synchronized int GetAmount() {
        if (account == null) return 0;
        resetIfNewDay();
        return preferences().getInt(account + ".amount", 0);
    }

    public synchronized boolean GetBonusAvailable() {
        if (account == null) return false;
        resetIfNewDay();
        return !preferences().getBoolean(account + ".bonusUsed", false);
    }

    /** When the daily amount and the bonus come back: the start of the next day. */
    public Date GetAutoupdateResetDate() {
        return account == null ? null : new Date(nextDayStart(today()));
    }

    public synchronized ClientError Consume(int amount) {
        int left = GetAmount();
        if (account == null || left < amount) {
            ClientError error = new ClientError(true, account == null ? "not signed in" : "no amount left");
            for (ClientMainResponder responder : new ArrayList<>(mainResponders)) responder.ClientDidFailToConsumeAmount(error);
            return error;
        }
        preferences().edit().putInt(account + ".amount", left - amount).apply();
        for (ClientMainResponder responder : new ArrayList<>(mainResponders)) responder.ClientDidConsumeAmount(left - amount);
        return new ClientError(false, null);
    }

    public synchronized ClientError UseBonus() {
        if (!GetBonusAvailable()) {
            ClientError error = new ClientError(true, account == null ? "not signed in" : "bonus already used today");
            for (ClientEventResponder responder : new ArrayList<>(eventResponders)) responder.ClientDidFailToUseBonus(error);
            return error;
        }
        int amount = GetAmount() + MainStateKt.ATTEMPTS_FOR_DAY;
        preferences().edit().putInt(account + ".amount", amount).putBoolean(account + ".bonusUsed", true).apply();
        for (ClientEventResponder responder : new ArrayList<>(eventResponders)) responder.ClientDidUseBonus(amount);
        return new ClientError(false, null);
    }

    public Uri GetPrivacyStatementUrl() {
        return Uri.parse("http://localhost/privacy?lang=%s");
    }

    public Uri GetEulaUrl() {
        return Uri.parse("http://localhost/eula");
    }

    private void resetIfNewDay() {
        SharedPreferences preferences = preferences();
        long day = today();
        if (preferences.getLong(account + ".day", -1) == day) return;
        preferences.edit().putLong(account + ".day", day)
                .putInt(account + ".amount", MainStateKt.ATTEMPTS_FOR_DAY)
                .putBoolean(account + ".bonusUsed", false).apply();
        for (ClientEventResponder responder : new ArrayList<>(eventResponders)) responder.ClientDidResetAmount(MainStateKt.ATTEMPTS_FOR_DAY);
    }

    private static long today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long nextDayStart(long dayStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static SharedPreferences preferences() {
        return CurrentApplication.get().getSharedPreferences("udb_client", Context.MODE_PRIVATE);
    }

}
