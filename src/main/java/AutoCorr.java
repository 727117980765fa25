import corejava.PrintfFormat;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

import monte.DataPrinter;

//simple program to calculate autocorrelation functions of 
//output data files
public class AutoCorr {
  static String m_filename;
  static int m_columnID, m_length;
  double[] m_averages;
  static String[] m_header;

  public static void main(String[] args) {
    if (args.length < 3) {
      System.out.println("usage :  AutoCorr <filename> <column_number> <length>");
      System.out.println("output: AutoCorr.out contains a list of autocorrelation function values");
      return;
    }
    m_filename = args[0];
    m_columnID = Integer.parseInt(args[1]);
    m_length = Integer.parseInt(args[2]);

    try {
      double[] data = readData(m_filename, m_columnID);
      // Lags run from 0 to length-1, and each lag sums over every point with wrap-around, so
      // length is capped at half the series.
      if (data.length/2 < m_length) {
        System.out.println("specified length is too long; should be less than 1/2*num_points");
        return;
      }
      double[] avgs = detAverages(data);
      double[] vals = getAutoCorr(data, avgs, m_length);
      printFile(vals, m_header);
    }
    catch (Exception e){
      e.printStackTrace();
      System.out.println(e.getMessage());
    }
  }

//OUTPUTS: none
//INPUTS: double array of vals, String array header
//print double array to AutoCorr.out
  private static void printFile(double[] vals, String[] header) throws IOException {
    FileWriter fw = new FileWriter("AutoCorr.out");
    for (int i=0; i< header.length; i++) fw.write(header[i]);

    PrintfFormat d = new PrintfFormat("%14.8f");
    // vals[0] is 1 up to rounding, because at lag 0 the averaged product equals <x^2>; this first
    // term supplies the leading 1 of the label.
    double sum = vals[0];
    for (int i=1; i< vals.length; i++) sum += 2.0*vals[i];
    fw.write("# 1+2.0*sum_1^N autocorr[i] = "+d.sprintf(sum)+DataPrinter.nl);

//AutoCorr = <5*5>-<5>^2 / <5^2>-<5>^2 * (1-x/numofpoints)
    for (int i=0; i< vals.length; i++)
      fw.write(""+d.sprintf(vals[i])+DataPrinter.nl);
    fw.close();
  }

//OUTPUTS: double array of autocorrelation values
//INPUTS: data, avgs, length
//compute autocorrelation values from input data
  private static double[] getAutoCorr(double[] data, double[] avgs, int length) {
    double[] vals = new double[length];
    int dlength = data.length;
    for (int i=0; i < length; i++) {
      for (int j=0; j < dlength; j++) {
        // The series is treated as periodic: with 100 points, lag 3 pairs point 98 with point 1.
        if (i+j < dlength)
          vals[i] += data[j]*data[i+j];
        else //wrap around data
          vals[i] += data[j]*data[(j+i-dlength)];
      }
      //AutoCorr = <5*5> - <5>^2 / <5^2>-<5>^2 * (1-x/numofpoints)
      vals[i] /= dlength;
      vals[i] -= Math.pow(avgs[0],2);
      vals[i] /= (avgs[1]-(avgs[0]*avgs[0]));
      // The weight 1-i/N shrinks longer lags, e.g. lag 10 of 100 points is scaled by 0.9.
      vals[i] *= (1-(double)i/dlength);
    }
    return vals;
  }

//INPUT: String filename and int column 
//OUTPUT : data
//read data files to load up m_header and the given column
  private static double[] readData
  (String filename, int column) throws IOException {
    //open for reading:
    LineNumberReader input = new LineNumberReader
      (new FileReader(m_filename));
    Pattern spc = Pattern.compile("\\s+");
    String linein;

    ArrayList header_lines = new ArrayList();
    ArrayList data = new ArrayList();

    //read in line by line:
    String[] cols;
    try {
      linein = input.readLine();
      while (linein != null) {
        linein=linein.trim();
        // A line starting with '#' after trimming is kept as header text and copied to the output,
        // not read as data.
        if (Pattern.matches("^#.*",linein)) {
          header_lines.add(linein);
          linein = input.readLine();
          continue;
        }
        cols = spc.split(linein); //whitespace delimeter
      
        // The column number is 1-based, and fields are split on runs of whitespace.
        data.add ( new Double(cols[column-1]));
        linein = input.readLine();
      }
    }
    finally {
      input.close();
    }

    m_header = new String[header_lines.size()+1];
    for (int i=0; i< header_lines.size(); i++)
      m_header[i] = (String) header_lines.get(i)+DataPrinter.nl;
    // One extra header line records which column was analysed.
    m_header[m_header.length-1] = "# column number "+column+DataPrinter.nl;

    double[] d = new double[data.size()];
    for (int i=0;i<data.size();i++) d[i] = ((Double)data.get(i)).doubleValue();
    return(d);
  }

//OUTPUT: out
//INPUT: data
//determine the values of <5>, <5^2>
  private static double[] detAverages(double[] data) {

    double[] out = new double[2];
    int length = data.length;

    for (int i=0; i < length; i++) {
      out[0] += data[i];
      out[1] += data[i]*data[i];
    }
    // Gives <x> in out[0] and <x^2> in out[1]; an empty array gives NaN for both.
    out[0] /= length;
    out[1] /= length;
    return out;
  }

}
