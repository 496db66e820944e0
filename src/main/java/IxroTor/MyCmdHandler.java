/*
 * Defines this module's command set and commands, then merges them into another handler's command
 * arrays and renumbers the module's public index constants in MyGlb to match. The constructor
 * fills CmdSets and CmdLin at slots taken from MyGlb. AppendTo copies these entries into the
 * destination, and on its first run records how far they moved in the static CMDS_OFFSET and
 * CMD_OFFSET and shifts the constants by reflection. The offsets and the inherited FilledTo
 * counters are process-wide state, so writeObject and readObject save them and reapply them, first
 * undoing any shift already in place.
 */
package IxroTor;

import com.progamma.is.ACommand;
import com.progamma.is.CmdHandler;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

public final class MyCmdHandler  extends CmdHandler implements Serializable
{ 
	/**
	 * Each command is created, added to the set and linked back through Parent before its
	 * properties are filled, and SetNumCommands(3) matches the three AddCommand calls. Slots come
	 * from the MyGlb constants as they stand now, so a handler built after AppendTo's first run
	 * places its entries at the already-shifted positions.
	 */
	public MyCmdHandler(WebEntryPoint MainFrm) 
	{
      	super(MainFrm);
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS] = new ACommand();
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].iGuid = "77C316B7-AC63-45EE-9AF4-E7F7E6218BB4";
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].IdxForm = MyGlb.FRM_VIEWLOGS;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].ToolCont = 0;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].Index = MyGlb.CMDS_FORMCOMMANDS;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].InitStatus(true, true, false);
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].SetNumCommands(3);
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].Caption = "form commands";
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].ToolTip = "Which commands will be included here?";
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].Level = 1;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].IsCmdSet = true;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].IsMenu = false;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].IsToolbar = true;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].ShowNames = false;
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].Code = "FORMCOMMANDS";
     	CmdLin[MyGlb.CMD_SELECOLDFILE] = new ACommand();
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].AddCommand(CmdLin[MyGlb.CMD_SELECOLDFILE]);
     	CmdLin[MyGlb.CMD_SELECOLDFILE].Parent = CmdSets[MyGlb.CMDS_FORMCOMMANDS];
     	CmdLin[MyGlb.CMD_SELECOLDFILE].iGuid = "9AFD64CB-F4CF-42D3-B4B7-C9D316E92D5E";
     	CmdLin[MyGlb.CMD_SELECOLDFILE].Caption = "select old files";
     	CmdLin[MyGlb.CMD_SELECOLDFILE].ToolTip = "seelcts the files older than today";
     	CmdLin[MyGlb.CMD_SELECOLDFILE].RequireConfirmation = false;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].IsMenu = false;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].IsToolbar = true;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].ShowNames = false;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].ToolName = "select";
     	CmdLin[MyGlb.CMD_SELECOLDFILE].UseHilight = false;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].Code = "SELECOLDFILE";
     	CmdLin[MyGlb.CMD_SELECOLDFILE].Index = MyGlb.CMD_SELECOLDFILE;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].Level = 2;
     	CmdLin[MyGlb.CMD_SELECOLDFILE].InitStatus(true, true, false);
     	CmdLin[MyGlb.CMD_DELETESELECT] = new ACommand();
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].AddCommand(CmdLin[MyGlb.CMD_DELETESELECT]);
     	CmdLin[MyGlb.CMD_DELETESELECT].Parent = CmdSets[MyGlb.CMDS_FORMCOMMANDS];
     	CmdLin[MyGlb.CMD_DELETESELECT].iGuid = "19770C4A-0B84-4C6E-9CD0-9631BFD25423";
     	CmdLin[MyGlb.CMD_DELETESELECT].Caption = "delete selected";
     	CmdLin[MyGlb.CMD_DELETESELECT].ToolTip = "";
     	CmdLin[MyGlb.CMD_DELETESELECT].RequireConfirmation = false;
     	CmdLin[MyGlb.CMD_DELETESELECT].IsMenu = false;
     	CmdLin[MyGlb.CMD_DELETESELECT].IsToolbar = true;
     	CmdLin[MyGlb.CMD_DELETESELECT].ShowNames = false;
     	CmdLin[MyGlb.CMD_DELETESELECT].ToolName = "delete";
     	CmdLin[MyGlb.CMD_DELETESELECT].UseHilight = false;
     	CmdLin[MyGlb.CMD_DELETESELECT].Code = "DELETESELECT";
     	CmdLin[MyGlb.CMD_DELETESELECT].Index = MyGlb.CMD_DELETESELECT;
     	CmdLin[MyGlb.CMD_DELETESELECT].Level = 2;
     	CmdLin[MyGlb.CMD_DELETESELECT].InitStatus(true, true, false);
     	CmdLin[MyGlb.CMD_REFRESH] = new ACommand();
     	CmdSets[MyGlb.CMDS_FORMCOMMANDS].AddCommand(CmdLin[MyGlb.CMD_REFRESH]);
     	CmdLin[MyGlb.CMD_REFRESH].Parent = CmdSets[MyGlb.CMDS_FORMCOMMANDS];
     	CmdLin[MyGlb.CMD_REFRESH].iGuid = "C7580BFB-E0C2-4DA8-8FF2-91E037E051CC";
     	CmdLin[MyGlb.CMD_REFRESH].Caption = "refresh";
     	CmdLin[MyGlb.CMD_REFRESH].ToolTip = "";
     	CmdLin[MyGlb.CMD_REFRESH].RequireConfirmation = false;
     	CmdLin[MyGlb.CMD_REFRESH].IsMenu = false;
     	CmdLin[MyGlb.CMD_REFRESH].IsToolbar = true;
     	CmdLin[MyGlb.CMD_REFRESH].ShowNames = false;
     	CmdLin[MyGlb.CMD_REFRESH].ToolName = "refresh";
     	CmdLin[MyGlb.CMD_REFRESH].UseHilight = false;
     	CmdLin[MyGlb.CMD_REFRESH].Code = "REFRESH";
     	CmdLin[MyGlb.CMD_REFRESH].Index = MyGlb.CMD_REFRESH;
     	CmdLin[MyGlb.CMD_REFRESH].Level = 2;
     	CmdLin[MyGlb.CMD_REFRESH].InitStatus(true, true, false);
     	MainFrm.MenuType = 1;
     	ResetRoles(MainFrm);
    } //MyCmdHandler
   
	/**
	 * Amount added to the CMDS_ and CMD_ constants by the first merge, where -1 means no merge has
	 * happened yet. Being static, these values are shared by every instance in the process.
	 */
	static int CMDS_OFFSET = -1, CMD_OFFSET = -1;
	
	/**
	 * On the first call the entries are appended after whatever Dst already holds, renumbered in
	 * order with null slots skipped. On later calls they are copied to the same indices, because
	 * this handler's arrays were already built with shifted constants.
	 */
	public void AppendTo(CmdHandler Dst) 
	{
		ACommand[] o;
		int idx, i;
		ACommand cmd;
        // append our command sets and commands to the Dst lists
		if (CmdSets.length > 0) 
		{		
			if (CMDS_OFFSET == -1) 
			{			
				// Example: if Dst.CmdSets has length 5 and FilledTo[0] is 3, then idx is 5. With
				// CmdSets of length 2, the new array has 5 + 2 - 1 = 6 slots and the set lands in
				// slot 5 with Index 5. FilledTo[0] then becomes 6 and CMDS_OFFSET becomes 4.
				idx = Math.max(Dst.CmdSets.length, FilledTo[0]);
				if (idx == 0) idx = 1; // array starts from 1
				o = Dst.CmdSets;
				Dst.CmdSets = new ACommand[idx + CmdSets.length - 1]; // CmdSets index starts from 1 !
				System.arraycopy(o, 0, Dst.CmdSets, 0, o.length);
				for(i = 1; i < CmdSets.length; i++) 
				{
					cmd = CmdSets[i];
					if (cmd != null) 
					{
						if (cmd.IdxForm > 0) cmd.IdxForm += Glb.FilledTo;
						cmd.Index = idx;
						Dst.CmdSets[idx++] = cmd;
					}
				}
			} 
			else 
			{
				o = Dst.CmdSets;
				// Later merges keep the destination at least its current length and copy entries
				// from CMDS_OFFSET + 1 onward over the same positions, overwriting whatever Dst
				// held there.
				Dst.CmdSets = new ACommand[Math.max(CmdSets.length, o.length)]; 
				System.arraycopy(o, 0, Dst.CmdSets, 0, o.length);
				System.arraycopy(CmdSets, CMDS_OFFSET + 1, Dst.CmdSets, 
						CMDS_OFFSET + 1, CmdSets.length - (CMDS_OFFSET + 1));
			}	
			// FilledTo[0] only grows, so a later first-time append starts at or after the end
			// reached here.
			FilledTo[0] = Math.max(Dst.CmdSets.length, FilledTo[0]);
			if (CMDS_OFFSET == -1) 
			{
				// The offset is read from the slot given to CmdSets[1], so slot 1 must hold a
				// command set here or a NullPointerException follows. In the example above, the
				// shift turns CMDS_FORMCOMMANDS from 1 into 5.
				CMDS_OFFSET = CmdSets[1].Index - 1;
				ShiftStaticConstCmdSet(MainFrm);
			}
		}
		if (CmdLin.length > 0) 
		{	
			if (CMD_OFFSET == -1) 
			{	
				// This follows the same scheme as for command sets. With Dst.CmdLin of length 10
				// and CmdLin of length 4, the three commands go to slots 10, 11 and 12, CMD_OFFSET
				// becomes 9, and CMD_SELECOLDFILE moves from 1 to 10.
				idx = Math.max(Dst.CmdLin.length, FilledTo[1]);
				if (idx == 0) idx = 1; // array starts from 1
				o = Dst.CmdLin;
				Dst.CmdLin = new ACommand[idx + CmdLin.length - 1]; // CmdLin index starts from 1 !
				System.arraycopy(o, 0, Dst.CmdLin, 0, o.length);
				for(i = 1; i < CmdLin.length; i++) 
				{
					cmd = CmdLin[i];
					if (cmd != null) 
					{
						if (cmd.IdxForm > 0) cmd.IdxForm += Glb.FilledTo;
						cmd.Index = idx;
						Dst.CmdLin[idx++] = cmd;
					}
				}
			} 
			else 
			{
				o = Dst.CmdLin;
				Dst.CmdLin = new ACommand[Math.max(CmdLin.length, o.length)]; 
				System.arraycopy(o, 0, Dst.CmdLin, 0, o.length);
				System.arraycopy(CmdLin, CMD_OFFSET + 1, Dst.CmdLin, 
						CMD_OFFSET + 1, CmdLin.length - (CMD_OFFSET + 1));
			}	
			FilledTo[1] = Math.max(Dst.CmdLin.length, FilledTo[1]);
			if (CMD_OFFSET == -1) 
			{
				CMD_OFFSET = CmdLin[1].Index - 1;
				ShiftStaticConstCmdLin(MainFrm);
			}
		}	
	}	
	
	/**
	 * Adds CMDS_OFFSET to every public MyGlb field named CMDS_* and to MAX_COMMAND_SETS, finding
	 * MyGlb by name in MainFrm's package. Each call adds the offset again, which is how readObject
	 * undoes a shift, by passing the negated offset. Any exception is printed to standard error
	 * and the method returns.
	 */
	public static void ShiftStaticConstCmdSet(WebEntryPoint MainFrm) 
	{
		if (CMDS_OFFSET == -1) return;
		try 
		{
			String tn;
			tn = Glb.ClassWithPackage(MainFrm.getClass()) ? 
					MainFrm.getClass().getPackage().getName() + "." : "";
			final Field[] props = Class.forName(tn + "MyGlb").getFields();
			for (int j = 0; j < props.length; j++) 
			{
				final Field field = props[j];
				if (field.getName().startsWith("CMDS_") ||
					field.getName().equals("MAX_COMMAND_SETS")) 
				{
					field.setInt(null, field.getInt(null) + CMDS_OFFSET);
				}
			}
		} 
		catch(Exception e) 
		{
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Counterpart for the CMD_* fields and MAX_COMMANDS. Here the package prefix depends on
	 * whether getPackage() returns null.
	 */
	public static void ShiftStaticConstCmdLin(WebEntryPoint MainFrm) 
	{
		if (CMD_OFFSET == -1) return;
		try 
		{
			String tn;
			tn = (MainFrm.getClass().getPackage() != null) ? 
					MainFrm.getClass().getPackage().getName() + "." : "";
			final Field[] props = Class.forName(tn + "MyGlb").getFields();
			for (int j = 0; j < props.length; j++) 
			{
				final Field field = props[j];
				if (field.getName().startsWith("CMD_") ||
					field.getName().equals("MAX_COMMANDS")) 
				{
					field.setInt(null, field.getInt(null) + CMD_OFFSET);
				}
			}
		} 
		catch(Exception e) 
		{
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Replaces the in-memory shift with the stored one. Any shift already applied is undone by
	 * negating the offset and shifting again. The stored offsets and FilledTo counters are then
	 * read in the order writeObject wrote them and applied. A stored offset of -1 makes the shift
	 * methods return early, so the constants keep their base values.
	 */
	public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) 
		throws Exception 
	{
		if (CMDS_OFFSET != -1) 
		{	
			CMDS_OFFSET = -CMDS_OFFSET; 
			ShiftStaticConstCmdSet(MainFrm);
		}
		if (CMD_OFFSET != -1) 
		{	
			CMD_OFFSET = -CMD_OFFSET; 
			ShiftStaticConstCmdLin(MainFrm);
		}		
		CMDS_OFFSET = in.readInt();
		CMD_OFFSET = in.readInt();
		FilledTo[0] = in.readInt();
		FilledTo[1] = in.readInt();
		ShiftStaticConstCmdSet(MainFrm);
		ShiftStaticConstCmdLin(MainFrm);
	}
	
	/**
	 * Must write the four ints in the same order that readObject reads them.
	 */
	public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) 
		throws Exception 
	{
	 	out.writeInt(CMDS_OFFSET);
 		out.writeInt(CMD_OFFSET);
		out.writeInt(FilledTo[0]);
		out.writeInt(FilledTo[1]);
	}

	
} //MyCmdHandler
