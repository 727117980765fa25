package monte;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

//reads the input file of RunMC: one "KEYWORD value" a line,
//a line starting with '#' is a comment; a keyword left out keeps its default
public class InputReader {
  public int m_SIZE = 16, m_NUM_EQ = 200, m_NUM_PASS = 500, m_INIT_CONFIG = 4;
  public double m_V1 = 1.0, m_V2 = 0.0;
  public double m_T_START = 1.0, m_T_FINAL = 3.0, m_T_INC = 0.5;
  public double m_MU_START = 0.0, m_MU_FINAL = 0.0, m_MU_INC = 0.5;
  public boolean m_T_INSIDE = true, m_print_config = false, m_print_allD = false;

//OUTPUTS: none
//INPUTS: none
//print the form of the input file, with each keyword's default
  public InputReader() {
    char nl = DataPrinter.nl;
    System.out.print("input file: one 'KEYWORD value' a line, '#' starts a comment"+nl+
      "  KEYWORD       default  meaning"+nl+
      "  SIZE          "+m_SIZE+"       edge L of the L x L lattice"+nl+
      "  NUM_EQ        "+m_NUM_EQ+"      equilibration passes (not recorded)"+nl+
      "  NUM_PASS      "+m_NUM_PASS+"      recorded passes"+nl+
      "  V1            "+m_V1+"      nearest-neighbor interaction"+nl+
      "  V2            "+m_V2+"      2nd-nn (diagonal) interaction"+nl+
      "  T_START       "+m_T_START+"      first temperature"+nl+
      "  T_FINAL       "+m_T_FINAL+"      last temperature"+nl+
      "  T_INC         "+m_T_INC+"      temperature step (its sign points to T_FINAL)"+nl+
      "  MU_START      "+m_MU_START+"      first chemical potential"+nl+
      "  MU_FINAL      "+m_MU_FINAL+"      last chemical potential"+nl+
      "  MU_INC        "+m_MU_INC+"      chemical potential step (its sign points to MU_FINAL)"+nl+
      "  T_INSIDE      "+m_T_INSIDE+"     true: inner loop over T at each mu; false: over mu at each T"+nl+
      "  INIT_CONFIG   "+m_INIT_CONFIG+"        start: 1 all -1, 2 all +1, 3 checkerboard, 4 random"+nl+
      "  print_config  "+m_print_config+"    write the lattice of every point"+nl+
      "  print_allD    "+m_print_allD+"    write the per-pass data of every point"+nl);
  }

//OUTPUTS: none
//INPUTS: String filename
//read the input file into the fields
  public InputReader(String filename) throws IOException {
    Properties p = new Properties();
    FileInputStream f = new FileInputStream(filename);
    p.load(f);
    f.close();
    m_SIZE = Integer.parseInt(get(p, "SIZE", m_SIZE));
    m_NUM_EQ = Integer.parseInt(get(p, "NUM_EQ", m_NUM_EQ));
    m_NUM_PASS = Integer.parseInt(get(p, "NUM_PASS", m_NUM_PASS));
    m_V1 = Double.parseDouble(get(p, "V1", m_V1));
    m_V2 = Double.parseDouble(get(p, "V2", m_V2));
    m_T_START = Double.parseDouble(get(p, "T_START", m_T_START));
    m_T_FINAL = Double.parseDouble(get(p, "T_FINAL", m_T_FINAL));
    m_T_INC = Double.parseDouble(get(p, "T_INC", m_T_INC));
    m_MU_START = Double.parseDouble(get(p, "MU_START", m_MU_START));
    m_MU_FINAL = Double.parseDouble(get(p, "MU_FINAL", m_MU_FINAL));
    m_MU_INC = Double.parseDouble(get(p, "MU_INC", m_MU_INC));
    m_T_INSIDE = Boolean.valueOf(get(p, "T_INSIDE", m_T_INSIDE)).booleanValue();
    m_INIT_CONFIG = Integer.parseInt(get(p, "INIT_CONFIG", m_INIT_CONFIG));
    m_print_config = Boolean.valueOf(get(p, "print_config", m_print_config)).booleanValue();
    m_print_allD = Boolean.valueOf(get(p, "print_allD", m_print_allD)).booleanValue();
  }

//OUTPUTS: the keyword's value, or its default
//INPUTS: Properties p, String keyword, default value
  private static String get(Properties p, String key, Object def) {
    return p.getProperty(key, ""+def).trim();
  }
}
