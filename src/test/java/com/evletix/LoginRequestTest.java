/*
 * Logs in through the HTTP service with a right and a wrong password and checks the returned
 * status, token and message. The private login helper enqueues the request and waits until its
 * success callback has stored the answer, so both tests read a result that has already arrived.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.utils.MD5Util;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;

import java.util.concurrent.Callable;

public class LoginRequestTest extends AppTest {

    private ResultObjectModel login(String name, String password) {
        // A one-element array lets the anonymous callback store the answer, since the local it
        // captures must stay effectively final.
        final ResultObjectModel[] answer = new ResultObjectModel[1];
        // The password goes through MD5Util.MD5_upcase before it is sent, never as typed.
        HttpAdapter.getSerives().login("1", name, MD5Util.MD5_upcase(password))
                .enqueue(new OnResponseListener<ResultObjectModel>() {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        answer[0] = result;
                    }
                });
        // Only onSuccess is overridden, so answer[0] is set only there; the wait ends once it is
        // non-null.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return answer[0];
    }

    @Test
    public void rightPasswordGivesAToken() {
        ResultObjectModel result = login("owner", "123456");
        assertEquals(0, result.getStatus().intValue());
        // Gson turns an untyped JSON object into a LinkedTreeMap, which is why data is read with
        // get("token").
        LinkedTreeMap data = (LinkedTreeMap) result.getData();
        assertFalse(String.valueOf(data.get("token")).isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() {
        ResultObjectModel result = login("owner", "654321");
        // Any non-zero status counts as refused.
        assertNotEquals(0, result.getStatus().intValue());
        assertFalse(result.getMsg().isEmpty());
    }
}
