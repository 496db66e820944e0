/*
 * Wraps one app message and its parameter as an ExecutionUnit, so that a sequential runner can
 * send it in its turn. The create method copies the message into a new unit that is bound to the
 * main frame. The execute method sends that message with the stored parameter and returns 0, or
 * returns -1 after the error has been reported.
 */
package IxroTor;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

// An execution unit that sends an app message with its parameter
public class AppMessageExecutionUnit implements ExecutionUnit
{
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;
  private IDVariant APPMESSAGE = new IDVariant(0, 5);
  private Object PARAMETER = null;

  public static AppMessageExecutionUnit create(IDVariant appMessage, Object parameter, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      AppMessageExecutionUnit v_AMEU = new AppMessageExecutionUnit();
      v_AMEU.MainFrm = MainFrm;
      v_AMEU.IMDB = IMDB;
      v_AMEU.APPMESSAGE = new IDVariant(appMessage);
      v_AMEU.PARAMETER = parameter;
      return v_AMEU;
    }
    catch (Exception _e)
    {
      // On any failure the error is reported through the main frame and null is returned, so
      // callers must check the result.
      MainFrm.ErrObj.ProcError("AppMessageExecutionUnit", "create", _e);
    }
    return null;
  }

  public IDVariant GetDescription()
  {
    // The description is built by formatting the message value into the "app message |1" template.
    return IDL.FormatMessage(new IDVariant("app message |1"), APPMESSAGE);
  }

  public int execute()
  {
    try
    {
      MainFrm.SendAppMessage(APPMESSAGE, PARAMETER);
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("AppMessageExecutionUnit", "execute", _e);
    }
    return -1;
  }
}
