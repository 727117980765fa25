package monte;

import cern.jet.random.engine.MersenneTwister;

import java.util.Date;

//grand-canonical Metropolis Monte Carlo of an L x L lattice of +1/-1 sites
//with periodic boundaries: E = V1*sum_nn s_i*s_j + V2*sum_2nn s_i*s_j - mu*sum s_i
public class MCSampler {
  static MersenneTwister m_rand = new MersenneTwister(new Date());
  int[][] m_config;
  double m_temp, m_mu;
  InputReader m_in;

//OUTPUTS: none
//INPUTS: config, temp, mu, in
//the run works on config itself and hands it back in MCData.m_config
  public MCSampler(int[][] config, double temp, double mu, InputReader in) {
    m_config = config;
    m_temp = temp;
    m_mu = mu;
    m_in = in;
  }

//OUTPUTS: MCData with the per-pass values, the averages and the final lattice
//INPUTS: none
//run NUM_EQ unrecorded passes, then NUM_PASS recorded ones; a pass is L*L flip attempts
  public MCData runMC() {
    int L = m_config.length;
    int N = L*L;
    double en = getEnergy(m_config, m_in.m_V1, m_in.m_V2, m_mu);
    int spin = 0;
    for (int i=0; i < L; i++)
      for (int j=0; j < L; j++) spin += m_config[i][j];

    MCData d = new MCData(m_temp, m_mu);
    double sumE=0, sumE2=0, sumM=0, sumM2=0;
    for (int pass=0; pass < m_in.m_NUM_EQ+m_in.m_NUM_PASS; pass++) {
      for (int k=0; k < N; k++) {
        int i = (int) (m_rand.nextDouble()*L);
        int j = (int) (m_rand.nextDouble()*L);
        int s = m_config[i][j];
        int nn = nb(m_config,i,j,1,0)+nb(m_config,i,j,-1,0)+nb(m_config,i,j,0,1)+nb(m_config,i,j,0,-1);
        int dn = nb(m_config,i,j,1,1)+nb(m_config,i,j,1,-1)+nb(m_config,i,j,-1,1)+nb(m_config,i,j,-1,-1);
        double dE = -2*s*(m_in.m_V1*nn+m_in.m_V2*dn-m_mu);
        if (dE <= 0 || m_rand.nextDouble() < Math.exp(-dE/m_temp)) {
          m_config[i][j] = -s;
          en += dE;
          spin -= 2*s;
        }
      }
      if (pass < m_in.m_NUM_EQ) continue;
      double e = en/N;
      double m = (double) spin/N;
      d.m_energy.add(e);
      d.m_spin.add(m);
      sumE += e;
      sumE2 += e*e;
      sumM += m;
      sumM2 += m*m;
    }
    int n = m_in.m_NUM_PASS;
    d.m_avgE = sumE/n;
    d.m_avgM = sumM/n;
    d.m_heatCap = N*(sumE2/n-d.m_avgE*d.m_avgE)/(m_temp*m_temp);
    d.m_suscept = N*(sumM2/n-d.m_avgM*d.m_avgM)/m_temp;
    d.m_config = m_config;
    return d;
  }

//OUTPUTS: total energy
//INPUTS: config, V1, V2, mu
//each nn and 2nd-nn (diagonal) pair counted once
  public static double getEnergy(int[][] config, double V1, double V2, double mu) {
    int L = config.length;
    double en = 0;
    for (int i=0; i < L; i++) {
      for (int j=0; j < L; j++) {
        int s = config[i][j];
        en += s*(V1*(nb(config,i,j,1,0)+nb(config,i,j,0,1))
                 +V2*(nb(config,i,j,1,1)+nb(config,i,j,1,-1)) - mu);
      }
    }
    return en;
  }

//OUTPUTS: value of the site at (i+di, j+dj), periodic boundaries
//INPUTS: config, i, j, di, dj
  private static int nb(int[][] config, int i, int j, int di, int dj) {
    int L = config.length;
    return config[(i+di+L)%L][(j+dj+L)%L];
  }
}
