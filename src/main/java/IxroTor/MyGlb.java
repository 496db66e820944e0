/*
 * Holds the public index constants for this module's forms, command sets, commands, timers and
 * visual attributes. ShiftFrmConst moves the form constants up by Glb.FilledTo once and records
 * that amount in FRM_OFFSET. readObject and writeObject persist the offset and restore the
 * matching constant values. The CMDS_ and CMD_ constants are shifted from MyCmdHandler instead.
 */
package IxroTor;

import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class MyGlb extends Glb 
{
    /**
     * Holds -1 until ShiftFrmConst runs, and afterwards the amount added to every FRM_ constant.
     */
    static int FRM_OFFSET = -1;
	public static int FRM_VIEWLOGS = 1;
	public static int FRM_RECURRIEVENT = 2;
	public static int FRM_DATEINTTEFOR = 3;
	public static int FRM_INTERSTEFORM = 4;
	public static int FRM_MUWEINMOTEFO = 5;
	public static int FRM_MONTINTTEFOR = 6;
	public static int FRM_SIMPPERTEFOR = 7;
	public static int FRM_UPLOADFILE = 8;
	public static int FRM_EDITFIELCONT = 9;
	public static int FRM_UPLOFILEFLUI = 10;
	/**
	 * MAX_FORMS does not start with FRM_, so it keeps this initial value after the form constants
	 * are shifted.
	 */
	public static int MAX_FORMS = FRM_UPLOFILEFLUI; 

	public static int CMDS_FORMCOMMANDS = 1;
	/**
	 * MAX_COMMAND_SETS and MAX_COMMANDS are shifted by name in MyCmdHandler along with the CMDS_
	 * and CMD_ fields.
	 */
	public static int MAX_COMMAND_SETS = CMDS_FORMCOMMANDS; 

	public static int CMD_SELECOLDFILE = 1;
	public static int CMD_DELETESELECT = 2;
	public static int CMD_REFRESH = 3;
	public static int MAX_COMMANDS = CMD_REFRESH; 

	public static int MAX_INDICATORS = 0; 

	/**
	 * The TIM_ and VIS_ constants are not changed by any of the shift methods here.
	 */
	public static int TIM_SEQUEXECTIME = 1;
	public static int TIM_SEQEXESESETI = 2;
	public static int MAX_TIMERS = TIM_SEQEXESESETI; 
	
	public static int VIS_DEFAPANESTYL = 1;
	public static int VIS_PRIMAKEYFIEL = 2;
	public static int VIS_FOREIKEYFIEL = 3;
	public static int VIS_BLOCKEFIELDS = 4;
	public static int VIS_LOOKUPFIELDS = 5;
	public static int VIS_NONNULLAFIEL = 6;
	public static int VIS_LABELFIELD = 7;
	public static int VIS_HYPERLIFIELD = 8;
	public static int VIS_IMAGEFIELD = 9;
	public static int VIS_COMMANBUTTO1 = 10;
	public static int VIS_CHECKSTYLE = 11;
	public static int VIS_PASSWORSTYLE = 12;
	public static int VIS_RADIOSTYLE = 13;
	public static int VIS_NORMALFIELDS = 14;
	public static int VIS_HTMLEDITSTYL = 15;
	public static int VIS_HTMLDISPSTYL = 16;
	public static int VIS_DEFAREPOSTYL = 17;
	public static int VIS_COMMANBUTTON = 18;
	public static int VIS_HYPERLINK = 19;
	public static int VIS_DEFAMOBISTYL = 20;
	public static int VIS_PRIKEYFIEMOB = 21;
	public static int VIS_FORKEYFIEMOB = 22;
	public static int VIS_BLOCKFIELMOB = 23;
	public static int VIS_LOOKUFIELMOB = 24;
	public static int VIS_NONNULFIEMOB = 25;
	public static int VIS_LABELFIELMOB = 26;
	public static int VIS_HYPERFIELMOB = 27;
	public static int VIS_IMAGEFIELMOB = 28;
	public static int VIS_COMMABUTTMOB = 29;
	public static int VIS_CHECKSTYLMOB = 30;
	public static int VIS_PASSWSTYLMOB = 31;
	public static int VIS_RADIOSTYLMOB = 32;
	public static int VIS_NORMAFIELMOB = 33;
	public static int VIS_HTMEDISTYMOB = 34;
	public static int VIS_SIMPLICITY = 35;
	public static int VIS_CASUAL = 36;
	public static int VIS_SEATTLE = 37;
	public static int VIS_ZEN = 38;
	public static int VIS_BOOTSTRAP = 39;
	public static int VIS_IONIC = 40;
	public static int VIS_BOOTSTRAPZEN = 41;
	public static int VIS_QUADRO = 42;
	public static int MAX_VISATTR = VIS_QUADRO; 

	/**
	 * Example: with Glb.FilledTo at 12, the first call sets FRM_VIEWLOGS to 13 and
	 * FRM_UPLOFILEFLUI to 22, then returns true. Every later call returns false without shifting,
	 * even if Glb.FilledTo has since changed.
	 */
	public static boolean ShiftFrmConst(WebEntryPoint w) {
		if (FRM_OFFSET == -1) {
			FRM_OFFSET = Glb.FilledTo;
			ShiftStaticConst(w);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * An offset of 0 would change nothing, so the reflection lookup is skipped. Each call adds
	 * FRM_OFFSET again, which readObject uses with a negated offset to restore the base values.
	 */
	public static void ShiftStaticConst(WebEntryPoint MainFrm) {
		if (FRM_OFFSET == 0) return;
		try 
		{
			String tn;
			tn = Glb.ClassWithPackage(MainFrm.getClass()) ? 
					MainFrm.getClass().getPackage().getName() + "." : "";
			final Field[] props = Class.forName(tn + "MyGlb").getFields();
			for (int j = 0; j < props.length; j++) 
			{
				final Field field = props[j];
				if (field.getName().startsWith("FRM_")) {
					field.setInt(null, field.getInt(null) + FRM_OFFSET);
				}	
			}	
		} 
		catch(Exception e) 
		{
			e.printStackTrace(System.err);
		}
	}
	
	public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) 
	throws Exception 
	{
		// Only a positive offset is undone here, because -1 and 0 leave the constants at their
		// base values.
		if (FRM_OFFSET > 0) 
		{	
			FRM_OFFSET = -FRM_OFFSET; 
			ShiftStaticConst(MainFrm);
		}
		// The stored value replaces the offset, so later ShiftFrmConst calls return false unless
		// the stored value was -1.
		FRM_OFFSET = in.readInt();
		ShiftStaticConst(MainFrm);
	}

	public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) 
		throws Exception 
	{
	 	out.writeInt(FRM_OFFSET);
	}
} //MyGlb
