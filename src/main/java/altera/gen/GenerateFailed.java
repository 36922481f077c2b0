/*
 * Checked exception that reports a failed file generation, carrying a message, a cause, or both.
 */
package altera.gen;

public class GenerateFailed extends Exception
{
   public GenerateFailed(String message) 
   {
      super(message);
   }

   public GenerateFailed(String message, Throwable cause) 
   {
      super(message, cause);
   }

   public GenerateFailed(Throwable cause) 
   {
      super(cause);
   }
}
