package monte;

import java.util.ArrayList;

//results of one Monte Carlo run at one T and mu
public class MCData {
  public int[][] m_config;
  public double m_temp, m_mu;
  //per-pass energy/site and spin/site (Double)
  public ArrayList m_energy = new ArrayList();
  public ArrayList m_spin = new ArrayList();
  //averages over the recorded passes, per site
  public double m_avgE, m_avgM, m_heatCap, m_suscept;

//OUTPUTS: none
//INPUTS: temp, mu
//empty lists; MCSampler.runMC fills them and the averages
  public MCData(double temp, double mu) {
    m_temp = temp;
    m_mu = mu;
  }

//OUTPUTS: none
//INPUTS: none
//empty the per-pass lists; the averages stay
  public void clearArrays() {
    m_energy.clear();
    m_spin.clear();
  }
}
