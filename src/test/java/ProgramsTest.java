/*
 * Runs the three command-line programs through their main methods and checks what they print or
 * the files they leave in the working directory, using run to capture standard output and write to
 * prepare input files. The RunMC test then feeds AutoCorr a data file that RunMC has just written,
 * so its later steps depend on the earlier ones.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

//runs the three programs as a user does; files land in the working directory (target/test-run)
public class ProgramsTest {

  /**
   * Swaps System.out for an in-memory stream while r runs and restores it in finally, so a failing
   * program cannot leave later tests printing into the buffer.
   */
  static String run(Runnable r) {
    PrintStream old = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b));
    try { r.run(); } finally { System.setOut(old); }
    return b.toString();
  }

  static void write(String file, String text) throws Exception {
    FileWriter fw = new FileWriter(file);
    fw.write(text);
    fw.close();
  }

  static List<String> lines(String file) throws Exception {
    return Files.readAllLines(Paths.get(file));
  }

  @Test public void randTestAveragesAreNearHalf() {
    String out = run(() -> RandTest.main(new String[] {"20000"}));
    int n = 0;
    for (String l : out.split("\n")) {
      if (!l.contains("avg=")) continue;
      n++;
      // The regex keeps the token after avg= up to the next space; the count below expects exactly
      // two such lines.
      double avg = Double.parseDouble(l.replaceAll(".*avg=(\\S+) .*", "$1"));
      assertEquals(0.5, avg, 0.02);
    }
    assertEquals(2, n);
  }

  @Test public void autoCorrOfAlternatingSeries() throws Exception {
    // Column 2 alternates 1 and -1 over eight rows, and the expected values at lags 0 to 2 equal
    // the lagged product sums over 8: 8/8=1, seven -1 products give -0.875, and six +1 products
    // give 0.75.
    write("alt.dat", "# first\n  # second\n1 1\n2 -1\n3 1\n4 -1\n5 1\n6 -1\n7 1\n8 -1\n");
    run(() -> AutoCorr.main(new String[] {"alt.dat", "2", "3"}));
    List<String> out = lines("AutoCorr.out");
    assertEquals("# first", out.get(0));
    assertEquals("# second", out.get(1));
    assertEquals("# column number 2", out.get(2));
    assertEquals(1.0, Double.parseDouble(out.get(4).trim()), 1e-8);
    assertEquals(-0.875, Double.parseDouble(out.get(5).trim()), 1e-8);
    assertEquals(0.75, Double.parseDouble(out.get(6).trim()), 1e-8);
    assertEquals(7, out.size());

    // The length-too-long message must reach standard output, and run must return normally, or the
    // test fails.
    String err = run(() -> AutoCorr.main(new String[] {"alt.dat", "2", "5"}));
    assertTrue(err.contains("specified length is too long"));
  }

  @Test public void runMCHelpListsEveryKeyword() {
    String out = run(() -> RunMC.main(new String[] {"-h"}));
    // Each keyword must have two spaces before it and at least one after, as in the table
    // InputReader() prints.
    for (String k : new String[] {"SIZE", "NUM_EQ", "NUM_PASS", "V1", "V2", "T_START", "T_FINAL", "T_INC",
        "MU_START", "MU_FINAL", "MU_INC", "T_INSIDE", "INIT_CONFIG", "print_config", "print_allD"})
      assertTrue(k, out.contains("  "+k+" "));
  }

  //MU_* are left out: the single mu is the default 0
  @Test public void runMCWritesSeriesDataAndLattice() throws Exception {
    // T steps 3.0, 2.0, 1.0 because T_INC is negative; INIT_CONFIG 3 starts from the checkerboard.
    String in = "SIZE 8\nNUM_EQ 50\nNUM_PASS 300\nV1 1.0\nV2 0.5\nT_START 3.0\nT_FINAL 1.0\nT_INC -1.0\n"
      + "INIT_CONFIG 3\nprint_config true\nprint_allD true\n";
    write("run.in", in);
    run(() -> RunMC.main(new String[] {"run.in"}));

    List<String> series = lines("Tseries_mu0.000.dat");
    // Seven header lines (mu, L, V1, V2, NUM_EQ, NUM_PASS, column names) come before one row per
    // temperature.
    assertEquals(3, series.size() - 7);
    for (int i=0; i < 3; i++)
      assertEquals(3.0-i, Double.parseDouble(series.get(7+i).trim().split("\\s+")[0]), 1e-9);
    for (String t : new String[] {"1.000", "2.000", "3.000"})
      assertEquals(300, lines("data_T"+t+"_mu0.000.dat").stream().filter(l -> !l.startsWith("#")).count());
    List<String> lattice = lines("config_T1.000_mu0.000.dat");
    // Six header lines (T, mu, L, V1, V2, energy/site) come before the 8 lattice rows.
    assertEquals(8, lattice.size() - 6);
    for (int i=6; i < lattice.size(); i++)
      assertTrue(lattice.get(i), lattice.get(i).matches("(-?1 ){7}-?1"));

    run(() -> AutoCorr.main(new String[] {"data_T2.000_mu0.000.dat", "2", "10"}));
    List<String> data = lines("data_T2.000_mu0.000.dat");
    // The eight '#' lines of the data file are expected to be copied unchanged to the top of
    // AutoCorr.out.
    assertEquals(data.subList(0, 8), lines("AutoCorr.out").subList(0, 8));

    write("run.in", in + "T_INSIDE false\n");
    run(() -> RunMC.main(new String[] {"run.in"}));
    // With T_INSIDE false the inner loop runs over the single mu, so the file for T=2 has its
    // seven header lines plus one row.
    assertEquals(8, lines("MUseries_T2.000.dat").size());
  }
}
