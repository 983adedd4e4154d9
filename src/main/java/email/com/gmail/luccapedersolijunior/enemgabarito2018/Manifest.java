/*
 * Declares the custom C2D_MESSAGE permission name as a string constant.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="email.com.gmail.exampleuser.enemgabarito2018.permission.C2D_MESSAGE";

  }
}
