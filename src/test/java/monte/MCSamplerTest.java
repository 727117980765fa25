/*
 * Checks MCSampler on small lattices whose energy or final state is known in closed form, built by
 * lattice and run with the short pass counts set in input.
 */
package monte;

import static org.junit.Assert.*;

import org.junit.Test;

public class MCSamplerTest {

  static int[][] lattice(int L, int kind) {
    int[][] c = new int[L][L];
    for (int i=0; i < L; i++)
      for (int j=0; j < L; j++)
        c[i][j] = kind == 3 ? ((i+j)%2 == 1 ? 1 : -1) : (kind == 2 ? 1 : -1);
    return c;
  }

  static InputReader input(double V1, double V2) {
    InputReader in = new InputReader();
    in.m_V1 = V1;
    in.m_V2 = V2;
    in.m_NUM_EQ = 20;
    in.m_NUM_PASS = 50;
    return in;
  }

  @Test public void energyOfClosedForms() {
    double V1 = 1.3, V2 = -0.7, mu = 0.4;
    // Each site counts two nn and two diagonal partners, so all -1 gives 2*V1+2*V2+mu per site,
    // here 2.6-1.4+0.4=1.6.
    assertEquals(2*V1+2*V2+mu, MCSampler.getEnergy(lattice(6, 1), V1, V2, mu)/36, 1e-12);
    assertEquals(2*V1+2*V2-mu, MCSampler.getEnergy(lattice(6, 2), V1, V2, mu)/36, 1e-12);
    assertEquals(-2*V1+2*V2, MCSampler.getEnergy(lattice(6, 3), V1, V2, mu)/36, 1e-12);
  }

  @Test public void lowTemperatureKeepsCheckerboard() {
    // Flipping a checkerboard site costs dE=-2*s*(V1*nn)=8, so at T=0.1 a flip is accepted with
    // probability exp(-80).
    MCData d = new MCSampler(lattice(8, 3), 0.1, 0.0, input(1, 0)).runMC();
    assertEquals(-2.0, d.m_avgE, 1e-12);
    assertEquals(0.0, d.m_avgM, 1e-12);
    assertEquals(50, d.m_energy.size());
  }

  @Test public void largeMuFillsLattice() {
    // For s=-1, dE=2*(nn-20) is at most -32 and is always accepted, while the reverse flip needs
    // exp(-32).
    MCData d = new MCSampler(lattice(8, 1), 1.0, 20.0, input(1, 0)).runMC();
    assertEquals(1.0, d.m_avgM, 1e-12);
    for (int[] row : d.m_config)
      for (int s : row) assertEquals(1, s);
  }

  @Test public void keptEnergyMatchesFinalLattice() {
    InputReader in = input(1.0, 0.5);
    MCData d = new MCSampler(lattice(8, 1), 2.0, 0.3, in).runMC();
    double last = ((Double) d.m_energy.get(d.m_energy.size()-1)).doubleValue();
    assertEquals(MCSampler.getEnergy(d.m_config, 1.0, 0.5, 0.3), last*64, 1e-9);
  }
}
