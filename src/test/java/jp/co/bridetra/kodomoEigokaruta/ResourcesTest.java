/*
 * Robolectric tests that check the generated R ids against the loaded app: each id must resolve to
 * its own package:type/name, the application info must point at the expected label, icon, banner
 * and network security config, and every drawable, raw file and the two XML files must load.
 */
package jp.co.bridetra.kodomoEigokaruta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				// getInt(null) reads each static id; the expected name follows
				// "package:type/entry", for example ":drawable/banner" after the package name.
				assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(field.getInt(null)));
			}
		}
	}

	@Test
	public void applicationTakesItsResources() {
		var info = context.getApplicationInfo();
		assertEquals("kodomoEigokaruta", info.loadLabel(context.getPackageManager()));
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.drawable.banner, info.banner);
		assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
	}

	@Test
	public void eachResourceLoads() throws Exception {
		for (Field field : R.drawable.class.getFields()) {
			// Each drawable must decode to a bitmap exactly one pixel wide.
			assertEquals(1, BitmapFactory.decodeResource(res, field.getInt(null)).getWidth());
		}
		assertEquals(1, BitmapFactory.decodeResource(res, R.mipmap.ic_launcher).getWidth());
		for (Field field : R.raw.class.getFields()) {
			// read() returns -1 only at end of stream, so each raw file must hold at least one
			// byte.
			assertNotEquals(-1, res.openRawResource(field.getInt(null)).read());
		}
		assertEquals("paths", rootOf(R.xml.file_paths));
		assertEquals("network-security-config", rootOf(R.xml.network_security_config));
	}

	private String rootOf(int id) throws Exception {
		XmlPullParser parser = res.getXml(id);
		// The two calls step past the document start to the root element's start tag.
		parser.next();
		parser.nextTag();
		return parser.getName();
	}
}
