/*
 * Sends two verification-code requests through services built by RetrofitFactory, one with a
 * session string and one without, and checks how each reply is parsed into a UMResponse envelope.
 * The valid number must succeed and leave a code on the test server. The short number must come
 * back as an error result that carries the server's message.
 */
package cn.torvarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

	/**
	 * Only onResponseSucess sets response, so the refused request's error envelope must also
	 * arrive through this callback, or the wait below never finishes.
	 */
	static class Result extends ResponseCallback<JSONObject> {
		UMResponse<JSONObject> response;

		@Override
		public void onResponseSucess(UMResponse<JSONObject> response) {
			this.response = response;
		}
	}

	@Test
	public void requestReachesBackendAndParsesEnvelope() throws Exception {
		final Result ok = new Result();
		RetrofitFactory.createService(UserApi.class, "sid=1").sendCode("13800000001").enqueue(ok);
		final Result refused = new Result();
		RetrofitFactory.createService(UserApi.class).sendCode("12").enqueue(refused);
		TestUMApp.waitFor(() -> ok.response != null && refused.response != null);

		assertTrue(ok.response.isSuccessful());
		assertNotNull(TestUMApp.server.codeFor("13800000001"));
		assertTrue(refused.response.isErrorResult());
		assertEquals("手机号格式不正确", refused.response.getMsg());
		// Built for the released app, the API base is reached over TLS.
		assertTrue(AppConfig.apiHost.startsWith("https://"));
	}
}
