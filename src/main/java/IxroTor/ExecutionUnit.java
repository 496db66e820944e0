package IxroTor;

import com.progamma.IDVariant;

// A unit of work that SequentialExecutorHandler runs in its turn
public interface ExecutionUnit
{
  IDVariant GetDescription();

  int execute();
}
