import corejava.PrintfFormat;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import monte.DataPrinter;
import monte.InputReader;
import monte.MCData;
import monte.MCSampler;

public class RunMC {

  public static void main(String[] args) {
    char nl = DataPrinter.nl;
    if (args==null || args.length==0) {
      System.out.print
        ("usage: RunMC <inputfile>"+nl+"       RunMC -h");
      return;
    }
    if (args[0].equals("-h")) {
      System.out.print("usage: RunMC <inputfile>"+nl+"       RunMC -h"+nl);
      System.out.println("RunMC: run grand-canonical Monte Carlo on a 2-D square lattice"+
       nl+"       of spin occupation variables (+/- 1) and a Hamiltonian"+
       nl+"       with nearest-neighbor and 2nd-nn interactions"+
       nl);
      new InputReader();
      return;
    }
    try {
      System.out.println("-------------Job/System Properties--------------------");
      System.out.println("  started on: "+(new Date().toString()));
      System.out.println("    hostname: "+InetAddress.getLocalHost().getHostName());
      System.out.println("executing on: "+System.getProperty("os.name").toString());
      System.out.println("        arch: "+System.getProperty("os.arch"));
      System.out.println("      kernel: "+System.getProperty("os.version"));
      System.out.println(" JVM-version: "+System.getProperty("java.vm.version"));
      System.out.println("  JVM-vender: "+System.getProperty("java.vm.vendor"));
      System.out.println("    JVM-name: "+System.getProperty("java.vm.name"));
      System.out.println("-----------------------------------------------------");
      
      InputReader input = new InputReader(args[0]);
      long beg, end;
      beg = System.currentTimeMillis();
      runLoops(input);
      end = System.currentTimeMillis();
      System.out.println("#MC run took "+ ((end - beg)/1000.0) +" sec");
    }
    catch (Exception e) { 
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }
    
  public static void runLoops(InputReader in) {

    //initialize lattice and MC constants
    int SIZE = in.m_SIZE;
    System.out.println("#System size: "+SIZE);
    System.out.println("#Equilibration Passes: "+in.m_NUM_EQ);
    System.out.println("#Number of Passes: "+in.m_NUM_PASS);
    System.out.println("#NN interaction: "+in.m_V1);
    System.out.println("#2NN interaction: "+in.m_V2);


    // Chooses which parameter varies in the inner loop; each inner loop produces one series passed
    // to DataPrinter.
    boolean tempIS_inside_loop = in.m_T_INSIDE;

    //initialize configuration & starting energy
    int[][] config = getConfig(SIZE,in.m_INIT_CONFIG);
    //set up loop ranges
    double T_lo = in.m_T_FINAL;
    // lo and hi only bound the loops. The walk always starts at START and steps by INC, whose sign
    // must point toward FINAL, or only the START point is run.
    double T_hi = in.m_T_START;
    if (in.m_T_START < in.m_T_FINAL) { //want T_lo < T_hi
      T_lo = in.m_T_START;
      T_hi = in.m_T_FINAL;
    }
    double MU_lo = in.m_MU_FINAL;
    double MU_hi = in.m_MU_START;
    if (in.m_MU_START < in.m_MU_FINAL) { //want MU_lo < MU_hi
      MU_lo = in.m_MU_START;
      MU_hi = in.m_MU_FINAL;
    }
    double temp = in.m_T_START;
    double mu = in.m_MU_START;
    // The starting energy uses MU_START and is only printed.
    double en = MCSampler.getEnergy(config, in.m_V1, in.m_V2, mu);
    System.out.println("#initial configuration: "+in.m_INIT_CONFIG);
    System.out.println("#energy of initial config: "+en);
    System.out.println("#energy/site of initial config: "+(en/(SIZE*SIZE)));
    //start performing on the MC sim (for each mu/temp)
    //have one or two outter loops, pump an inner loop into its own data object

    //widen the ranges by half an increment so that the end values
    //are still included despite rounding in the increments
    MU_lo -= (Math.abs(in.m_MU_INC)/2.0);
    // With MU from 1.0 to 2.0 in steps of 0.1, MU_hi becomes 2.05, so a last step landing at
    // 2.0000000000000004 is still run.
    MU_hi += (Math.abs(in.m_MU_INC)/2.0);
    T_lo -= (Math.abs(in.m_T_INC)/2.0);
    T_hi += (Math.abs(in.m_T_INC)/2.0);

    if (tempIS_inside_loop) { //loop over mu, and let inner loop be temp
      while (MU_lo <= mu && mu <= MU_hi) {
        ArrayList innerL = new ArrayList();
        System.out.print("mu="+new PrintfFormat("%8.3f").sprintf(mu)+" loop over T: ");
        while (T_lo <= temp && temp <= T_hi) {
          //run MC sim
          MCSampler mc = new MCSampler(config, temp, mu, in);
          // Each run starts from the configuration left by the previous run, so the sweep carries
          // the lattice along rather than restarting it.
          MCData d = mc.runMC();
          config = d.m_config;
          //print the configuration:
          if (in.m_print_config) 
            new DataPrinter(config, temp, mu, in);

          //print any individual files:
          if (in.m_print_allD) 
            new DataPrinter(d,temp, mu, in);
	  // empty arraylists to save space
	  d.clearArrays();
          // Per-point output above was written before the arrays were cleared; the series printer
          // below receives the cleared objects.
          innerL.add(d);
          System.out.print(new PrintfFormat("%8.3f").sprintf(temp));
          //have hi and lo - increment temp by INC
          temp += in.m_T_INC;
        }
        System.out.print(DataPrinter.nl);

        //convert ArrayList to array to get into DataPrinter
        MCData[] alld = new MCData[innerL.size()]; 
        innerL.toArray(alld);
        // true marks a series over temp at fixed mu; the other branch passes false for a series
        // over mu at fixed temp.
        new DataPrinter(alld, mu, in, true);
        //increment mu and reset temp to T_START
        temp = in.m_T_START;
        // Temp restarts at T_START for each mu, but the lattice is kept from the last temp of the
        // previous sweep.
        mu += in.m_MU_INC;
      }
    } // end of loop over mu
    else {
      while (T_lo <= temp && temp <= T_hi) {
        ArrayList innerL = new ArrayList();
        System.out.print("T="+new PrintfFormat("%8.3f").sprintf(temp)+" loop over mu:");
        while (MU_lo <= mu && mu <= MU_hi) {
          //run MC sim
          MCSampler mc = new MCSampler(config, temp, mu, in);
          MCData d = mc.runMC();
          System.out.print(new PrintfFormat("%8.3f").sprintf(mu));

          config = d.m_config;
          //print the configuration:
          if (in.m_print_config) 
            new DataPrinter(config, temp, mu, in);
          //print any individual files:
          if (in.m_print_allD) 
            new DataPrinter(d,temp, mu, in);
	  // empty arraylists to save space
	  d.clearArrays();
          innerL.add(d);
          //add on increment:
          mu += in.m_MU_INC;
        }
        System.out.print(DataPrinter.nl);

        //convert ArrayList to array (for constructor)
        MCData[] alld = new MCData[innerL.size()]; 
        innerL.toArray(alld);
        new DataPrinter(alld, temp, in, false); 
        //print as a series over mu at this temp
        //reset mu to the starting value: 
        mu = in.m_MU_START;
        //increment temp
        temp += in.m_T_INC;
      }
    } //done looping over temp for every mu

    //print final configurations to disk
    new DataPrinter(config,in.m_T_FINAL,in.m_MU_FINAL,in);
  }

  //return default configurations
  //1: all (-), 2: all (+), 3: checkerboard, 4: random
  private static int[][] getConfig(int size, int config_id) {
    // Id 1 gives all -1, 2 all +1, 3 a checkerboard with +1 where i+j is odd, 4 independent sites
    // with even odds; any other id leaves every site 0.
    Random rand = new Random();
    int[][] config = new int[size][size];
    for (int i=0; i< size; i++) {
      for (int j=0; j< size; j++) {
        if (config_id == 1)
          config[i][j] = -1;
        else if (config_id == 2) 
          config[i][j] = 1;
        else if ((config_id == 3) && ((i+j)%2 == 1))
          config[i][j] = 1;
        else if ((config_id == 3) && ((i+j)%2 == 0))
          config[i][j] = -1;
        else if (config_id == 4) { //random start
          if (rand.nextDouble() < 0.5) config[i][j] = -1;
          else config[i][j] = 1;
        }
      }
    }
    return config;
  }
}
