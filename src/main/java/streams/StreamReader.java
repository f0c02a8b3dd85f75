/*
 * Reads a whole stream into one string and closes the stream; line breaks are dropped because
 * readLine strips them, and a null stream gives an empty string.
 */
package streams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamReader {
	public static String readStream( InputStream is) {
		
		String response = "";
		
		try {
			if(is!=null){
		    StringBuilder sb = new StringBuilder();
		    String line;
		    try {
		        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		        while ((line = reader.readLine()) != null) {
		            sb.append(line);
		        }
		        reader.close();
		    } finally {
		        is.close();              
		    }
		    response = sb.toString();
			}
		} catch (Exception e) {
			// sneakyThrow throws itself, so a checked exception leaves unchanged and undeclared;
			// this throw only satisfies the compiler.
			throw StreamReader.<RuntimeException>sneakyThrow(e);
		}
		return response;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
