package at.ac.tuwien.cs.ztimeview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/**
 * The shipped sample plan, and what a program prints to standard output.
 */
public class Samples {

    public static final File PLAN = new File("../examples/plan.mpx");

    public static String printed(Runnable program) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
