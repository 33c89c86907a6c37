// Stand-in for Tika's ExternalParser (its published jar lacks the shrunk members): called members only.
package org.apache.tika.parser.external;

import org.apache.tika.metadata.Metadata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalParser {
    /** Patterns of the tool's output lines, each with the metadata name it fills. */
    public final Map<Pattern, String> metadataPatterns = new HashMap<>();

    /** Reads the tool's output; each line a pattern matches adds its first group (or the line) as metadata. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> entry : parser.metadataPatterns.entrySet()) {
                    Matcher m = entry.getKey().matcher(line);
                    if (m.find()) {
                        metadata.add(entry.getValue(), m.groupCount() > 0 ? m.group(1) : line);
                    }
                }
            }
        } catch (IOException e) {
            // the output thread ends quietly
        }
    }

    /** Sends stream to the process's standard input, then closes it; a failed copy is dropped. */
    public static void b(Process process, InputStream stream) {
        try (OutputStream stdin = process.getOutputStream()) {
            stream.transferTo(stdin);
        } catch (IOException e) {
            // the input thread ends quietly
        }
    }
}
