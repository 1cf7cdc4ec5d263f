package fensaro.xqsmanager.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUrl {
	private static EncodeUrl mInstance;

	public static EncodeUrl getInstance() {
		if (mInstance == null) {
			mInstance = new EncodeUrl();
		}
		return mInstance;
	}

	public String Encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
