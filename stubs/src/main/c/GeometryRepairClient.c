/* Stand-in for the host program's native GeometryRepairClient library: the geometry-repair panel loads it and
   declares no native method, so the library is empty. Built into target/native by the Maven build. */
