package config;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the program, read once from config.properties on the classpath.
 */
public class Config {
	private static Properties props = new Properties();

	static {
		// A missing config.properties or a load error is only printed; getValue then gives null
		// for every key.
		try {
			InputStream in = Config.class.getClassLoader().getResourceAsStream("config.properties");
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getValue(String key) {
		return props.getProperty(key);
	}
}
