/*
 * Tells the server-side geometry repair widget which CAD parts to work on. Each call is first
 * recorded as a journal entry and then sent as a command whose properties carry the part list.
 */
package star.meshing.geometryrepair;

import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.meshing.CadPart;

/**
 * Geometry Repair for STAR assembled parts 
 */
public class PartGeometryRepairWidget extends GeometryRepairWidgetBase
{

    public PartGeometryRepairWidget(ClientServerObjectKey objectKey) 
    {
        super(objectKey);
    }
    
    public void setActiveCadParts(List<CadPart> cadParts)
    {
      // Passes a null description source, so the journal entry records a null second argument.
      setActiveCadParts(cadParts, null);
    }
    
    public void setActiveCadParts(List<CadPart> cadParts, ClientServerObject descriptionSource)
    {
      NeoJournableArgument[] argsArray = new NeoJournableArgument[] {
        new NeoJournalObjectVectorArg(cadParts), descriptionSource
      };
      
       // The description source goes only into the journal arguments; the command properties below
       // hold just the CadParts list.
       methodToJournal("setActiveCadParts", argsArray);
      
       NeoProperty args = new NeoProperty();
       NeoCommandHelper.addClientServerObjectsTo(args,"CadParts",cadParts);

       execute("PartGeometryRepairWidgetSetActiveCadParts",args);
    }
}
