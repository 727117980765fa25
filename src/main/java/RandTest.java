/*
 * Times SIZE calls each to nextDouble and nextFloat, first on a Colt MersenneTwister seeded from
 * the current date and then on java.util.Random, and prints elapsed and per-call milliseconds. It
 * then draws SIZE doubles from each generator and prints their sample mean, variance and third
 * cumulant. main must set SIZE before runTest runs, since runTest reads only that static field.
 */
import cern.jet.random.engine.MersenneTwister;

import java.util.Date;
import java.util.Random;

//test random number generator and print output
public class RandTest {
 
  static int SIZE;

  public static void main(String[] args) {

    if (args == null || args.length == 0) {
      System.out.println("usage: RandTest <size>");
      return;
    }
    // A non-integer argument makes parseInt throw; a SIZE of 0 turns the per-call times and all
    // moments into NaN or Infinity through double division by zero.
    SIZE = Integer.parseInt(args[0]);
    System.out.println("RandTest size: "+SIZE);
    runTest();
  }

  public static void runTest () {

    MersenneTwister mersenne = new MersenneTwister(new Date());
    Random rand = new Random();
    double nd=0;
    float nf=0;
    long beg, end;

    System.out.println("RandTest: testing "+mersenne.getClass().getName()+"; "+SIZE+" calls to nextDouble()");
    beg = System.currentTimeMillis();
    for (int i=0; i < SIZE; i++) {
      nd = mersenne.nextDouble();
    }
    end = System.currentTimeMillis();
    // The clock counts whole milliseconds, so a small SIZE can report 0 ms.
    System.out.println("Test took "+ (end - beg) +" ms or "+ ((double)(end-beg)/SIZE) +" ms/call");

    System.out.println("RandTest: testing "+mersenne.getClass().getName()+"; "+SIZE+" calls to nextFloat()");
    beg = System.currentTimeMillis();
    for (int i=0; i < SIZE; i++) {
      nf = mersenne.nextFloat();
    }
    end = System.currentTimeMillis();
    System.out.println("Test took "+ (end - beg) +" ms or "+ ((double)(end-beg)/SIZE) +" ms/call");

    System.out.println("RandTest: testing "+rand.getClass().getName()+"; "+SIZE+" calls to nextDouble()");
    beg = System.currentTimeMillis();
    for (int i=0; i < SIZE; i++) {
      nd = rand.nextDouble();
    }
    end = System.currentTimeMillis();
    System.out.println("Test took "+ (end - beg) +" ms or "+ ((double)(end-beg)/SIZE) +" ms/call");

    System.out.println("RandTest: testing "+rand.getClass().getName()+"; "+SIZE+" calls to nextFloat()");
    beg = System.currentTimeMillis();
    for (int i=0; i < SIZE; i++) {
      nf = rand.nextFloat();
    }
    end = System.currentTimeMillis();
    System.out.println("Test took "+ (end - beg) +" ms or "+ ((double)(end-beg)/SIZE) +" ms/call");

    double sum=0, sum2=0, sum3=0;
    System.out.println("RandTest: testing properties of "+mersenne.getClass().getName());

    for (int i=0; i < SIZE; i++) {
      nd = mersenne.nextDouble();
      sum += nd;
      sum2 += nd*nd;
      sum3 += nd*nd*nd;
    }
    sum/=SIZE;
    sum2/=SIZE;
    sum3/=SIZE;
    // k3 = <x^3> - 3<x><x^2> + 2<x>^3; for uniform [0,1) values 0.25 - 0.5 + 0.25 = 0, while the
    // mean should near 0.5 and the variance 1/12.
    System.out.println("RandTest: avg="+sum+" (<x^2>-<x>^2)="+(sum2-sum*sum)+" 3rd-cumulant="+(sum3-3*sum*sum2+2*sum*sum*sum));

    // The sums are reset so the second generator's moments do not include the first one's draws.
    sum=0; sum2=0; sum3=0;
    System.out.println("RandTest: testing properties of "+rand.getClass().getName());
    for (int i=0; i < SIZE; i++) {
      nd = rand.nextDouble();
      sum += nd;
      sum2 += nd*nd;
      sum3 += nd*nd*nd;
    }
    sum/=SIZE;
    sum2/=SIZE;
    sum3/=SIZE;
    System.out.println("RandTest: avg="+sum+" (<x^2>-<x>^2)="+(sum2-sum*sum)+" 3rd-cumulant="+(sum3-3*sum*sum2+2*sum*sum*sum));

  }
}
