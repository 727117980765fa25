package monte;

import corejava.PrintfFormat;

import java.io.FileWriter;
import java.io.IOException;

//writes the results of RunMC to files in the working directory
public class DataPrinter {
  public static final char nl = '\n';
  static PrintfFormat m_f3 = new PrintfFormat("%.3f");
  static PrintfFormat m_d = new PrintfFormat("%14.8f");

//OUTPUTS: config_T<T>_mu<mu>.dat
//INPUTS: config, temp, mu, in
//print the lattice: L rows of L values
  public DataPrinter(int[][] config, double temp, double mu, InputReader in) {
    int L = config.length;
    StringBuffer b = header("# T "+m_f3.sprintf(temp)+nl+"# mu "+m_f3.sprintf(mu)+nl, in);
    b.append("# energy/site "+m_d.sprintf(MCSampler.getEnergy(config, in.m_V1, in.m_V2, mu)/(L*L))+nl);
    for (int i=0; i < L; i++) {
      for (int j=0; j < L; j++) b.append((j == 0 ? "" : " ")+config[i][j]);
      b.append(nl);
    }
    write("config_T"+m_f3.sprintf(temp)+"_mu"+m_f3.sprintf(mu)+".dat", b);
  }

//OUTPUTS: data_T<T>_mu<mu>.dat
//INPUTS: MCData d, temp, mu, in
//print one row per recorded pass: pass, energy/site, spin/site
  public DataPrinter(MCData d, double temp, double mu, InputReader in) {
    StringBuffer b = header("# T "+m_f3.sprintf(temp)+nl+"# mu "+m_f3.sprintf(mu)+nl, in);
    b.append("# NUM_EQ "+in.m_NUM_EQ+nl+"# NUM_PASS "+in.m_NUM_PASS+nl);
    b.append("# pass energy/site spin/site"+nl);
    for (int i=0; i < d.m_energy.size(); i++)
      b.append((i+1)+" "+m_d.sprintf(((Double) d.m_energy.get(i)).doubleValue())
               +" "+m_d.sprintf(((Double) d.m_spin.get(i)).doubleValue())+nl);
    write("data_T"+m_f3.sprintf(temp)+"_mu"+m_f3.sprintf(mu)+".dat", b);
  }

//OUTPUTS: Tseries_mu<mu>.dat (tempInside) or MUseries_T<T>.dat
//INPUTS: MCData array alld, the fixed mu or T, in, tempInside
//print one row of averages per point of the inner loop
  public DataPrinter(MCData[] alld, double fixed, InputReader in, boolean tempInside) {
    String name = tempInside ? "mu" : "T";
    StringBuffer b = header("# "+name+" "+m_f3.sprintf(fixed)+nl, in);
    b.append("# NUM_EQ "+in.m_NUM_EQ+nl+"# NUM_PASS "+in.m_NUM_PASS+nl);
    b.append("# T mu <e> <m> heat_capacity/site susceptibility/site"+nl);
    for (int i=0; i < alld.length; i++) {
      double[] v = {alld[i].m_temp, alld[i].m_mu, alld[i].m_avgE, alld[i].m_avgM, alld[i].m_heatCap, alld[i].m_suscept};
      for (int k=0; k < v.length; k++) b.append(" "+m_d.sprintf(v[k]));
      b.append(nl);
    }
    write((tempInside ? "Tseries_" : "MUseries_")+name+m_f3.sprintf(fixed)+".dat", b);
  }

//OUTPUTS: StringBuffer with the first lines and L, V1, V2
//INPUTS: String first, in
  private static StringBuffer header(String first, InputReader in) {
    StringBuffer b = new StringBuffer(first);
    b.append("# L "+in.m_SIZE+nl+"# V1 "+in.m_V1+nl+"# V2 "+in.m_V2+nl);
    return b;
  }

//OUTPUTS: file
//INPUTS: String filename, StringBuffer b
  private static void write(String filename, StringBuffer b) {
    try {
      FileWriter fw = new FileWriter(filename);
      fw.write(b.toString());
      fw.close();
    }
    catch (IOException e) {
      System.out.println(e.getMessage());
    }
  }
}
