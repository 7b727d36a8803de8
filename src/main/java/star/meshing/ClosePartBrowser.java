/*
 * Sends commands to a server-side browser that pairs source and target mesh parts and manages part
 * contacts between them. Each method sends one named command, optionally with arguments. The part
 * lists are read back from the reply under the key "Parts". The contact search runs either across
 * all sources or only on the source chosen with setSourcePart.
 */
package star.meshing;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.PartContact;

public class ClosePartBrowser
extends ClientServerObject
{
  public ClosePartBrowser(final ClientServerObjectKey key)
  {
    super(key);
  }

  public void stop()
  {
    execute("StopClosePartBrowser");
  }

  public Vector<MeshPart> getSourceParts()
  {
    // The reply carries object references, which are turned into local MeshPart objects through
    // this object's registry.
    final NeoProperty response = execute("ClosePartBrowserGetSourceParts");
    return response.getObjectVector("Parts", getObjectRegistry());
  }

  public Vector<MeshPart> getTargetParts()
  {
    final NeoProperty response = execute("ClosePartBrowserGetTargetParts");
    return response.getObjectVector("Parts", getObjectRegistry());
  }

  public void setSourcePart(final MeshPart part)
  {
    final NeoProperty args = new NeoProperty();
    args.put("SourcePart", part);

    execute("ClosePartBrowserSetSourcePart", args);
  }

  /**
   * A null part sends the command with no "TargetPart" entry at all, rather than a null value.
   */
  public void setSelectedTargetPart(final MeshPart part)
  {
    final NeoProperty args = new NeoProperty();

    if (part != null)
    {
      args.put("TargetPart", part);
    }

    execute("ClosePartBrowserSetCurrentTargetPart", args);
  }

  public void removePartContact(final PartContact pc)
  {
    final NeoProperty args = new NeoProperty();
    args.put("Contact", pc);
    execute("ClosePartBrowserRemovePartContact", args);
  }

  /**
   * Searches for contacts across all sources, using the given distance tolerance.
   */
  public void findPartContacts(final double tolerance)
  {
    final NeoProperty args = new NeoProperty();
    args.put("Tolerance", tolerance);

    execute("ClosePartBrowserAutoFindPartContacts", args);
  }

  /**
   * Same tolerance search, limited to the source part currently set on the browser.
   */
  public void findPartContactsOnSelectedSource(final double tolerance)
  {
    final NeoProperty args = new NeoProperty();
    args.put("Tolerance", tolerance);

    execute("ClosePartBrowserAutoFindPartContactsOnSelectedSource", args);
  }

  public void clearContactsOnAllSources()
  {
    execute("ClosePartBrowserClearContactsOnAllSources");
  }

  public void clearContactsOnSelectedSource()
  {
    execute("ClosePartBrowserClearContactsOnSelectedSource");
  }

}
